/*
 * Names the commands and completion signals for guard, undo-guard, cancel, install, removal, list,
 * move and process pause and resume operations. Many come in pairs, an action and its matching
 * Done name.
 */
package com.valtevex.aimanager.manager.appmanager;

public enum AppMangerGuardCMD1 {
    pauseProcess,
    resumeProcess,

    guard,
    guardDone,

    undoGuard,
    undoGuardDone,

    undoGuardStart,
    undoGuardStartDone,

    cancelGuard,
    cancelGuardDone,

    cancelUndoGuard,
    cancelUndoGuardDone,

    installed,
    removed,
    removedFrommainmanager_white_0ListDone,
    addedTomainmanager_white_0ListDone,
    movetoSd,
    movetoPhone,
    movetoSdDone,
    movetoPhoneDone,
    connecticonStats,
    connecticonStatsDne,
    aggStart,
    aggStartDone,
    aggInstall,
    aggInstallDone,

}
