/*
 * Builds four input fields, gives them labels and a "Tìm" button, and opens them as one
 * OptionListScreen form. The search and gender actions receive this screen and read or set the
 * fields by index through getFields.
 */
package unnamed;

/**
 * Player search form: name, level from, level to and gender ("Nam"/"Nữ", chosen from a list).
 */
final class SearchScreen {
    private final InputField[] fields = new InputField[4];
    int searchType;
    private final OptionListScreen form = new OptionListScreen();

    SearchScreen(int searchType) {
        this.searchType = searchType;
        for (int i = 0; i < 4; i++) {
            fields[i] = new InputField();
        }
        // The two level fields use mode 1. Field 3 starts as "Nam", and its input button opens the
        // gender choice instead of typing.
        fields[1].setMode(1);
        fields[2].setMode(1);
        fields[3].setText("Nam");
        fields[3].inputButton = new Button("Chọn", new GenderChoiceAction(this));
        form.open(fields, new String[] { "Tên", "Từ cấp", "Đến cấp", "Giới tính" },
                new Button("Tìm", new SearchPlayerAction(this)), "Tìm kiếm");
    }

    static InputField[] getFields(SearchScreen screen) {
        return screen.fields;
    }

    final void close() {
        form.onClose();
    }
}
