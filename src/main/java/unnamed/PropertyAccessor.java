package unnamed;

/**
 * A named float property read and written on a target object.
 */
abstract class PropertyAccessor {
    PropertyAccessor(String name) {
    }

    public abstract Object getValue(Object target);

    public abstract void setValue(Object target, float value);
}
