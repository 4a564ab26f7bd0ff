// Stand-in for a library tree (unsure which) whose walk AppUtils.lastNode filters with
// kotlin.sequences. The app never reaches it.
package graph

class Node

class NodeGroup(@JvmField val root: Node) {
    fun walk(start: Node, includeStart: Boolean): Sequence<Node> =
        if (includeStart) sequenceOf(start) else emptySequence()
}
