package callbacks;

/**
 * Answer of the player's prompt dialog (PromptDialogSetup, DialogKeyListener): confirm or back.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
