// Stand-in for Architectury's CompoundEventResult: a listener's answer, either to let the action go
// on or to stop it with a result.
package dev.architectury.event;

public class CompoundEventResult<T> {
    private final boolean interrupts;
    private final T object;

    private CompoundEventResult(boolean interrupts, T object) {
        this.interrupts = interrupts;
        this.object = object;
    }

    public static <T> CompoundEventResult<T> pass() {
        return new CompoundEventResult<>(false, null);
    }

    public static <T> CompoundEventResult<T> interruptFalse(T object) {
        return new CompoundEventResult<>(true, object);
    }

    public boolean interruptsFurtherEvaluation() {
        return interrupts;
    }

    public T object() {
        return object;
    }
}
