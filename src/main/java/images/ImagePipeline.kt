/*
 * An empty class: it holds no state and defines no members.
 */
package images

class ImagePipeline
