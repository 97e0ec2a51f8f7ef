package unnamed;

/**
 * getCode reports the explicit code, not the constant's ordinal position.
 */
public enum SessionEventType implements CodeHolder {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int code;

    SessionEventType(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
