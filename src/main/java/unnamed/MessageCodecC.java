package unnamed;

public final class MessageCodecC implements ValueConsumer {
    public static final MessageCodecC INSTANCE = new MessageCodecC();

    static {
        Class<EntryTag> clazz = EntryTag.class;
        Descriptors.build(Descriptors.entryTag(EntryTag.class, Descriptors.withEntryIndex(Descriptors.entryTag(clazz, new EntryTagValue(1)), 2)));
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
