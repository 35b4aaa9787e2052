package app.chat.group.custom.panel.ai.reply.callback;

/**
 * Asks the chat screen for new AI reply suggestions (the AI panel's refresh); type says which.
 */
public interface GiftAnimHelper {
    void refresh(int type);
}
