/* Stand-in for the Daum AdAM SDK's error type, named by its failure listener. */
package net.daum.adam.publisher.impl;

public class AdError {
}
