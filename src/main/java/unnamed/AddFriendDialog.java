package unnamed;

import main.LongVuongMidlet;

/**
 * Form for editing one's own profile lines; saving sends them (answer -53).
 */
final class AddFriendDialog {
    private final PlayerInfoScreen screen;
    private final InputField[] fields = new InputField[4];

    AddFriendDialog(PlayerInfoScreen screen) {
        this.screen = screen;
        SlotCard me = LongVuongMidlet.m_myPlayerInfo;
        for (int i = 0; i < 4; i++) {
            fields[i] = new InputField();
        }
        fields[0].setText(me.hint);
        fields[1].setText(me.hint2);
        fields[2].setText(me.category);
        fields[3].setMode(1);
        fields[3].setText("" + me.width2);
        new OptionListScreen().open(fields, new String[] { "Giới thiệu", "Tâm trạng", "Nơi ở", "Tuổi" },
                new Button("Lưu", new SaveProfileAction(this)), "Thông tin cá nhân");
    }

    static PlayerInfoScreen getScreen(AddFriendDialog dialog) {
        return dialog.screen;
    }

    private static final class SaveProfileAction implements Command2 {
        private final AddFriendDialog dialog;

        SaveProfileAction(AddFriendDialog dialog) {
            this.dialog = dialog;
        }

        public final void execute() {
            String n = dialog.fields[3].getText().trim();
            int age = 0;
            try {
                age = n.length() == 0 ? 0 : Integer.parseInt(n);
            } catch (NumberFormatException e) {
                main.GameCanvas.showMessage("Tuổi không hợp lệ");
                return;
            }
            new AddFriendCommand(dialog, dialog.fields[0].getText(), dialog.fields[1].getText(), dialog.fields[2].getText(),
                    age, LongVuongMidlet.m_myPlayerInfo.addFriendStatus).execute();
        }
    }
}
