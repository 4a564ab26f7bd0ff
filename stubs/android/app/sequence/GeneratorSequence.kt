// Stand-in for the Kotlin standard library's GeneratorSequence (private to the library: the first
// value and the next-value function of generateSequence). The app never reaches it
// (SequenceIterator).
package app.sequence

class GeneratorSequence(val seed: () -> Any?, val nextFunction: (Any) -> Any?)
