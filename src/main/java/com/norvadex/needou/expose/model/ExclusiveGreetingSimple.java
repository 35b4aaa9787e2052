package com.norvadex.needou.expose.model;

/**
 * The user's exclusive greeting (the same /user-exclusive-greeting/list answer as
 * ExclusiveGreeting) where the chat screens only ask whether it is set up.
 */
public class ExclusiveGreetingSimple extends ExclusiveGreeting {

    /**
     * Whether the text, the picture and the voice of the greeting are all complete.
     */
    public boolean allComplete() {
        return complete(chatUpToBoyText) && complete(greetingImage) && complete(greetingVoice);
    }

    private static boolean complete(ExclusiveGreetingItem item) {
        return item != null && item.isComplete();
    }
}
