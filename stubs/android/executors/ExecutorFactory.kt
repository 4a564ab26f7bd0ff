// Stand-in for Firebase's executor wrapper (unsure which) that AppUtils.get builds around a
// single-thread executor; being unsure which, it is stood in here. The app never reaches it.
package executors

import java.util.concurrent.Executor

class ExecutorFactory(kind: Int, executor: Executor)
