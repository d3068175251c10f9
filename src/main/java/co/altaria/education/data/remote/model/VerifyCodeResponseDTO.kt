/*
 * A class with no properties or members; instances carry no data.
 */
package co.altaria.education.data.remote.model

class VerifyCodeResponseDTO
