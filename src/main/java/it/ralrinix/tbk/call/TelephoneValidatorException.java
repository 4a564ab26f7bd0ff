/*
 * An unchecked exception with no message, thrown by TelephoneValidator when a number fails its
 * prefix checks.
 */
package it.ralrinix.tbk.call;

public final class TelephoneValidatorException extends RuntimeException {
}
