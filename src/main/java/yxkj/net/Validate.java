package yxkj.net;

/**
 * Package-private argument check used by yxkj.net classes.
 */
class Validate {

    /**
     * <p>Validate that the specified argument is true; otherwise
     * throwing an exception with the specified message. This method is useful when
     * validating according to an arbitrary boolean expression, such as validating a
     * primitive number or using your own custom validation expression.</p>
     *
     * <pre>
     * Validate.isTrue(i >= min && i <= max, "The value must be between &#37;d and &#37;d", min, max);
     * Validate.isTrue(myObject.isOk(), "The object is not okay");</pre>
     *
     * @param expression the expression that must be true
     * @param message    the message format string if the validation fails
     * @param values     the format arguments passed to {@link String#format(String, Object...)}
     * @throws IllegalArgumentException if expression is false
     */
    static void isTrue(boolean expression, String message, Object... values) {
        if (!expression) {
            // message is a format string, so a literal "%" must be written "%%". Mismatched
            // arguments raise IllegalFormatException instead of the intended exception.
            throw new IllegalArgumentException(String.format(message, values));
        }
    }
}
