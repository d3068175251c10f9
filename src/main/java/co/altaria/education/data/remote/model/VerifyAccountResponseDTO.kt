/*
 * Declares no properties, so any reply parsed into it carries no data.
 */
package co.altaria.education.data.remote.model

class VerifyAccountResponseDTO
