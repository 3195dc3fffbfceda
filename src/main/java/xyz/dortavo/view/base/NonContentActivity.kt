package xyz.dortavo.view.base

/**
 * Marks a screen that AppStatusManager does not track as content.
 */
interface NonContentActivity
