package dk.solribex.android_ktx

/**
 * Kotlin `if let ... else` equivalent for a single optional.
 * Returns the result of [code] as an optional.
 *
 * @param a Nullable value to unwrap (let assign), if not null evaluate if conditions are true
 * @param conditions Optional condition parameters
 * @param code extension function that is called when [a] is not null and optional conditions is true
 *
 * @return result of [code] as an optional. if any parameter is null or return `null`
 *
 */
inline fun <A, R> ifLet(a: A?, vararg conditions: Boolean, code: (A) -> R?): R? {
    // Conditions are plain Boolean arguments, so the caller evaluates every one of them before
    // this call. They cannot be used to guard against [a] being null. With no conditions, all() is
    // true and only the null check decides. A null result can also come from [code] itself, so it
    // does not prove a value was null.
    return if (conditions.all { it } && a != null) code(a) else null
}

/**
 * Kotlin `if let ... else` equivalent for two optionals (`if let +, + = [0, 1]`).
 * Returns the result of [code] as an optional.
 *
 * @param a Nullable value to unwrap (let assign), if not null evaluate if conditions are true
 * @param b Nullable value to unwrap (let assign), if not null evaluate if conditions are true
 * @param conditions Optional condition parameters
 * @param code extension function that is called when neither [a] nor [b] is null and optional conditions is true
 *
 * @return result of [code] as an optional. if any parameter is null or return `null`
 *
 */
inline fun <A, B, R> ifLet(a: A?, b: B?, vararg conditions: Boolean, code: (A, B) -> R?): R? {
    // Same rules as the single value form: both values must be non-null and every condition true,
    // or [code] is never called.
    return if (conditions.all { it } && a != null && b != null) code(a, b) else null
}

/**
 * Kotlin `if let ... else` equivalent for three optionals (`if let +, +, + = [0, 1, 2]`).
 * Returns the result of [code] as an optional.
 *
 * @param a Nullable value to unwrap (let assign), if not null evaluate if conditions are true
 * @param b Nullable value to unwrap (let assign), if not null evaluate if conditions are true
 * @param c Nullable value to unwrap (let assign), if not null evaluate if conditions are true
 * @param conditions Optional condition parameters
 * @param code extension function that is called when none of [a], [b] nor [c] is null and optional conditions is true
 *
 * @return result of [code] as an optional. if any parameter is null or return `null`
 *
 */
inline fun <A, B, C, R> ifLet(a: A?, b: B?, c: C?, vararg conditions: Boolean, code: (A, B, C) -> R?): R? {
    // Any null among the three values, or any false condition, skips [code] and returns null.
    return if (conditions.all { it } && a != null && b != null && c != null) code(a, b, c) else null
}

/**
 * Kotlin `if let ... else` equivalent for four optionals (`if let +, +, +, + = [0, 1, 2, 3]`).
 * Returns the result of [code] as an optional.
 *
 * @param a Nullable value to unwrap (let assign), if not null evaluate if conditions are true
 * @param b Nullable value to unwrap (let assign), if not null evaluate if conditions are true
 * @param c Nullable value to unwrap (let assign), if not null evaluate if conditions are true
 * @param d Nullable value to unwrap (let assign), if not null evaluate if conditions are true
 * @param conditions Optional condition parameters
 * @param code extension function that is called if none of [a], [b], [c] nor [d] is null and optional conditions is true
 *
 * @return result of [code] as an optional. if any parameter is null or return `null`
 *
 */
inline fun <A, B, C, D, R> ifLet(a: A?, b: B?, c: C?, d: D?, vararg conditions: Boolean, code: (A, B, C, D) -> R?): R? {
    // Any null value or false condition returns null without calling [code].
    return if (conditions.all { it } && a != null && b != null && c != null && d != null) code(a, b, c, d) else null
}
