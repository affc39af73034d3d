/*
 * Wraps a no-argument action as a one-argument function that ignores its input; kinds 0 and 1
 * return Unit, and any other kind returns the action's result.
 */
package com.solrabex.app.ui

class TapCallback(
    private val kind: Int,
    private val action: () -> Any?
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (this.kind) {
            0 -> {
                action.invoke()
            }
            1 -> {
                action.invoke()
            }
            else -> {
                return action.invoke()
            }
        }
        return Unit
    }
}
