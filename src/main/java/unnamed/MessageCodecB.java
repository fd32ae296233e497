package unnamed;

public final class MessageCodecB implements ValueConsumer {
    public static final MessageCodecB INSTANCE = new MessageCodecB();

    static {
        Class<PropertyTag> clazz = PropertyTag.class;
        Descriptors.build(Descriptors.propertyTag(PropertyTag.class, Descriptors.withPropertyIndex(Descriptors.propertyTag(clazz, Descriptors.withPropertyIndex(Descriptors.propertyTag(clazz, new PropertyTagValue(1)), 2)), 3)));
    }

    // Always fails: a null value ends in a NullPointerException, any other value in a ClassCastException
    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            ConsumerContext context = (ConsumerContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
