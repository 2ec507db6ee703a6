/*
 * Stand-in for ChatKit (com.stfalcon.chatkit), which is not served by a public registry: the
 * author of a chat message.
 */
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
