/*
 * Declares an empty class with no members or state.
 */
package payments

class PaymentService
