/*
 * Empty reply type for a password reset, declaring no properties.
 */
package co.altaria.education.data.remote.model

class ResetPasswordResponseDTO
