package com.solrabex.app.ui;

import validation.FormValidationKt;

import java.util.Comparator;

/**
 * All kinds order kotlin.Pair items by their second value through compareText, so kind has no effect on the
 * order; any other item type fails the cast.
 */
public final class RouteLabelComparator implements Comparator {
    public final int kind;

    public RouteLabelComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                return FormValidationKt.compareText((String) ((kotlin.Pair) left).getSecond(), (String) ((kotlin.Pair) right).getSecond());
            case 1:
                return FormValidationKt.compareText((String) ((kotlin.Pair) left).getSecond(), (String) ((kotlin.Pair) right).getSecond());
            default:
                return FormValidationKt.compareText((String) ((kotlin.Pair) left).getSecond(), (String) ((kotlin.Pair) right).getSecond());
        }
    }
}
