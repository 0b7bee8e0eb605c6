/*
 * Builds a list of Chat, in input order, from the entries whose isChat is true, using each entry's
 * toChat.
 */
package e.i.v.locale;

import com.zenralor.sweetphoto.bean.Chat;
import com.zenralor.sweetphoto.bean.ChatEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description Chat
 **/
public class ChatListConverter {
    public static List<Chat> convert(List<ChatEntry> originalList) {
        // Null or empty input gives null, while input with no chat entries gives an empty list.
        if (originalList == null || originalList.isEmpty()) {
            return null;
        }
        List<Chat> subList = new ArrayList<>();
        for (int i = 0; i < originalList.size(); i++) {
            ChatEntry item = originalList.get(i);
            if (item.isChat()) {
                subList.add(item.toChat());
            } else if (item.isMessage()) {
                item.getMessage();
            }
        }
        return subList;
    }
}
