/*
 * Lets app.premium code name base.BaseActivity without importing that package.
 */
package app.premium

typealias BaseActivity = base.BaseActivity
