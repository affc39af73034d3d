package com.solrabex.app.ui;

import validation.FormValidationKt;

import java.util.Comparator;

/**
 * All kinds order h0.i_2 items by their c field through compareText, so kind has no effect on the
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
                return FormValidationKt.compareText((String) ((h0.i_2) left).c, (String) ((h0.i_2) right).c);
            case 1:
                return FormValidationKt.compareText((String) ((h0.i_2) left).c, (String) ((h0.i_2) right).c);
            default:
                return FormValidationKt.compareText((String) ((h0.i_2) left).c, (String) ((h0.i_2) right).c);
        }
    }
}
