/*
 * Builds a five-field profile form filled from the local player's card and opens it through
 * OptionListScreen. "Lưu" turns the fields into an AddFriendCommand. "Chọn" on the last field
 * opens a two-entry menu, and each entry writes its own label back into that field. The
 * constructor, the label array and SaveProfileAction all rely on the same field order.
 */
package unnamed;

import java.util.Vector;

import main.LongVuongMidlet;

/**
 * Form for editing one's own profile lines and whether friend requests are taken ("Kết bạn":
 * "Từ chối" refuses them as they come, FarmScreen.requestFriend); saving sends the lines (answer
 * -53) and keeps that choice (AddFriendCommand).
 */
final class AddFriendDialog {
    private final PlayerInfoScreen screen;
    /**
     * Index 0 is the intro, 1 the mood, 2 the place, 3 the age and 4 the friend-request choice;
     * this order must match the label array passed to open.
     */
    private final InputField[] fields = new InputField[5];

    AddFriendDialog(PlayerInfoScreen screen) {
        this.screen = screen;
        SlotCard me = LongVuongMidlet.m_myPlayerInfo;
        for (int i = 0; i < 5; i++) {
            fields[i] = new InputField();
        }
        fields[0].setText(me.hint);
        fields[1].setText(me.mood);
        fields[2].setText(me.place);
        fields[3].setMode(1);
        // The int age becomes text by concatenation, so an age of 25 shows as "25".
        fields[3].setText("" + me.age);
        // Only status 1 shows "Từ chối". On save, that text maps back to 1 and anything else to 0,
        // so a stored status such as 2 is sent as 0.
        fields[4].setText(me.addFriendStatus == 1 ? "Từ chối" : "Nhận");
        // A null choice makes this action open the chooser menu instead of writing a value.
        fields[4].inputButton = new Button("Chọn", new RequestsChoiceAction(fields[4], null));
        new OptionListScreen().open(fields, new String[] { "Giới thiệu", "Tâm trạng", "Nơi ở", "Tuổi", "Kết bạn" },
                new Button("Lưu", new SaveProfileAction(this)), "Thông tin cá nhân");
    }

    /**
     * Static accessor for the private screen reference.
     */
    static PlayerInfoScreen getScreen(AddFriendDialog dialog) {
        return dialog.screen;
    }

    private static final class SaveProfileAction implements Command2 {
        private final AddFriendDialog dialog;

        SaveProfileAction(AddFriendDialog dialog) {
            this.dialog = dialog;
        }

        public final void execute() {
            // The text is trimmed first, so " 25 " parses to 25. Empty text sends age 0, and text
            // like "2a" shows "Tuổi không hợp lệ" and sends nothing.
            String ageText = dialog.fields[3].getText().trim();
            int age = 0;
            try {
                age = ageText.length() == 0 ? 0 : Integer.parseInt(ageText);
            } catch (NumberFormatException e) {
                main.GameCanvas.showMessage("Tuổi không hợp lệ");
                return;
            }
            // The refusal flag is 1 only when the field reads exactly "Từ chối".
            new AddFriendCommand(dialog, dialog.fields[0].getText(), dialog.fields[1].getText(), dialog.fields[2].getText(),
                    age, "Từ chối".equals(dialog.fields[4].getText()) ? 1 : 0).execute();
        }
    }

    /** "Chọn" on "Kết bạn": Nhận or Từ chối, each written into the field when chosen. */
    private static final class RequestsChoiceAction implements Command2 {
        private final InputField field;
        private final String choice;

        RequestsChoiceAction(InputField field, String choice) {
            this.field = field;
            this.choice = choice;
        }

        public final void execute() {
            // A non-null choice means this instance is one of the menu entries, so it only writes
            // its label.
            if (choice != null) {
                field.setText(choice);
                return;
            }
            Vector choices = new Vector();
            choices.addElement(new Button("Nhận", new RequestsChoiceAction(field, "Nhận")));
            choices.addElement(new Button("Từ chối", new RequestsChoiceAction(field, "Từ chối")));
            main.GameCanvas.loadingScreen.show(choices, 1);
        }
    }
}
