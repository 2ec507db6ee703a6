/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which is not served by a public registry.
 * CancelAdapt is the marker interface a screen implements to ask AutoSize not to rescale its
 * sizes. There is no AutoSize engine in this build, so nothing is rescaled anywhere and the
 * marker has no members.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
