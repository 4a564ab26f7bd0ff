// Stand-in for Firebase's executor wrapper (unsure which) that AppUtils.get builds around a
// single-thread executor. Firebase is not served here; the app never reaches it.
package executors

import java.util.concurrent.Executor

class ExecutorFactory(kind: Int, executor: Executor)
