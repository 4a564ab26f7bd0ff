// Stand-in for a Firebase encoders helper (unsure which) that FieldDescriptor.fromString builds;
// being unsure which, it is stood in here. The app never reaches it.
package field

class FieldValue(tag: Int, value: String?)
