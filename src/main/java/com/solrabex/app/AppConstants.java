/*
 * Declares no members; being abstract, it cannot be instantiated directly.
 */
package com.solrabex.app;

public abstract class AppConstants {
}
