package app.layout.organic;

import app.layout.group.GroupBoundsCalculator;

/**
 * The owner of the organic layout stages: its mode and its group bounds calculator.
 */
class OrganicLayouter {
    static final Object GROUP_KEY = "app.layout.organic.OrganicLayouter.GROUP_KEY";

    /**
     * The mode and the calculator are both fixed when the layouter is built.
     */
    private final int mode;
    private final GroupBoundsCalculator calculator;

    OrganicLayouter(final int mode, final GroupBoundsCalculator calculator) {
        this.mode = mode;
        this.calculator = calculator;
    }

    int getMode() {
        return mode;
    }

    GroupBoundsCalculator getCalculator() {
        return calculator;
    }
}
