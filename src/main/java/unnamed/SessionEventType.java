package unnamed;

/**
 * getNumber reports the explicit code, not the constant's ordinal position.
 */
public enum SessionEventType implements com.google.firebase.encoders.json.NumberedEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int code;

    SessionEventType(int code) {
        this.code = code;
    }

    @Override
    public final int getNumber() {
        return this.code;
    }
}
