package app.conversation.config;

import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The face (emoji) groups the chat's face panel offers, in the order they were added.
 */
public class FaceGroupManager {
    public final List<CustomFaceGroup> faceGroups = new ArrayList<>();

    public void addFaceGroup(CustomFaceGroup group) {
        faceGroups.add(group);
    }

    public List<CustomFaceGroup> getFaceGroups() {
        return faceGroups;
    }
}
