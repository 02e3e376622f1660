package unnamed;

/**
 * Top-up by scratch card for a -36 option whose number is not an SMS short code: a form with the
 * card number and serial; "Nạp tiền" runs TopUpCardCommand.
 */
public final class TopUpScreen {

    private static TopUpScreen instance;
    public TextItem selectedCard;
    private final OptionListScreen form = new OptionListScreen();
    private InputField[] fields;

    public static TopUpScreen getInstance() {
        if (instance == null) {
            instance = new TopUpScreen();
        }
        return instance;
    }

    public final void show(TextItem card) {
        selectedCard = card;
        fields = new InputField[2];
        for (int i = 0; i < 2; i++) {
            fields[i] = new InputField();
            fields[i].setMode(1);
        }
        form.open(fields, new String[]{"Mã thẻ", "Số serial"}, new Button("Nạp tiền", new TopUpCardCommand(this)), card.text);
    }

    static InputField[] getFields(TopUpScreen screen) {
        return screen.fields;
    }

    public final void close() {
        form.onClose();
    }
}
