package unnamed;

/// <summary>
/// Calls refresh on the TrainingScreen.
/// </summary>
final class RefreshCommand implements Command2 {

    private final TrainingScreen trainingScreen;

    RefreshCommand(TrainingScreen trainingScreen) {
        this.trainingScreen = trainingScreen;
    }

    public final void execute() {
        // Runs refresh on the screen given at construction each time it executes.
        trainingScreen.refresh();
    }
}
