/*
 * Stand-in for ChatKit (com.stfalcon.chatkit), which is not served by a public registry: one chat
 * message.
 */
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
