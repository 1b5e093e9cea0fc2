package unnamed;

/**
 * One entry of the call history dialog: a display name and its phone number.
 */
public final class ContactInfo {
    private final String name;
    private final String number;

    public ContactInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public final String getName() {
        return name;
    }

    public final String getNumber() {
        return number;
    }
}
