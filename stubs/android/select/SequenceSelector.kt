// Stand-in for the library predicate (unsure which) that AppUtils.lastNode filters a tree walk with;
// it keeps every node. The app never reaches it.
package select

class SequenceSelector : (Any?) -> Boolean {
    override fun invoke(node: Any?): Boolean = true

    companion object {
        @JvmField
        val instance = SequenceSelector()
    }
}
