/*
 * An empty Fragment subclass that declares nothing and inherits everything.
 */
package org.quavalor.shop.sample.ui.fragment.tabs.comment;

import androidx.fragment.app.Fragment;

public class CommentFragment extends Fragment {}
