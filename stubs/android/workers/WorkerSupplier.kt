// Stand-in for a library supplier (Firebase, unsure which) that AppUtils.get hands out. Firebase is
// not served here; the app never reaches it.
package workers

class WorkerSupplier(kind: Int)
