/*
 * Declares SessionStore, an empty class with no members or state.
 */
package auth

class SessionStore
