/*
 * A protocol-buffers lite message with a sequence number, a text string, a nested SubMessage and
 * three boolean flags, with presence bits kept in bitField0. One default instance is created and
 * registered with LiteMessage when the class loads. newBuilder and dynamicMethod derive builders,
 * the message info and the parser from that instance. dynamicMethod switches on method minus one,
 * so method 3 yields the message info, 4 a new empty message, 5 a builder, 6 the default instance
 * and 7 the parser. Any other code returns null.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int sequence;
    /**
     * Starts as the empty string rather than null.
     */
    private String text = "";
    private SubMessage subMessage;
    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        Object value;
        Object[] objects;
        switch (method - 1) {
            case 2:
                objects = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return LiteMessage.parserFor(ProtoMessage.class);
            default:
                value = null;
                break;
        }
        return value;
    }

    public final String getText() {
        return text;
    }

    public final boolean hasSequence() {
        // Bit 1 of bitField0 marks sequence as present; setText uses bit 2 for text.
        return (bitField0 & 1) != 0;
    }

    public final int getSequence() {
        return sequence;
    }

    public final SubMessage getSubMessage() {
        SubMessage value;
        value = subMessage;
        // An unset sub-message reads as SubMessage's default instance rather than null.
        return value == null ? SubMessage.getDefaultInstance() : value;
    }

    public final boolean getFlagThree() {
        return flagThree;
    }

    public final boolean hasFlagSix() {
        return (bitField0 & 32) != 0;
    }

    public final boolean getFlagOne() {
        return flagOne;
    }

    public final boolean getFlagTwo() {
        return flagTwo;
    }

    public final void setText(String str) {
        bitField0 |= 2;
        this.text = str;
    }
}
