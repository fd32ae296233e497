package unnamed;

public final class MessageCodecA implements ValueConsumer {
    public static final MessageCodecA INSTANCE = new MessageCodecA();

    static {
        Class<FieldTag> clazz = FieldTag.class;
        Descriptors.build(Descriptors.fieldTag(FieldTag.class, Descriptors.withFieldIndex(Descriptors.fieldTag(clazz, Descriptors.withFieldIndex(Descriptors.fieldTag(clazz, new FieldTagValue(1)), 2)), 3)));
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
