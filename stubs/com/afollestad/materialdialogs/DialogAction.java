// Stand-in for material-dialogs (com.afollestad.material-dialogs:core; the served 0.9.x needs the old
// support libraries, which are not on this build).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
