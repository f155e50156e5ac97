/*
 * Lets app.editor code name editor.EditorViewModel without importing that package.
 */
package app.editor

typealias EditorViewModel = editor.EditorViewModel
