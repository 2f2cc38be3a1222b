/*
 * Immutable pair of a step name and a state code, both set once. No range check is made, so a
 * state outside -1 to 1 is stored as given.
 */
package com.cleaner.app.data.step.model;

/**
 * One step of the home step view: its name and its state, -1 not done yet, 0 under way (attention),
 * 1 done.
 */
public class StepItem {
    private final String name;
    private final int state;

    public StepItem(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
