// Stand-in for a library supplier (Firebase, unsure which) that AppUtils.get hands out; being
// unsure which, it is stood in here. The app never reaches it.
package workers

class WorkerSupplier(kind: Int)
