// Stand-in for a Firebase encoders helper (unsure which) that FieldDescriptor.fromString builds.
// Firebase is not served here; the app never reaches it.
package field

class FieldValue(tag: Int, value: String?)
