/*
 * Part p4: the script each article page loads (ArticleActivity adds it to the page head).
 * The page's img, video and a tags call these functions from their onclick attributes; each
 * one hands the tap to the app through the "Android" interface that ArticleActivity adds.
 */
function onVideoClicked(url, title) {
    if (window.Android) Android.onVideoClicked(url, title || "");
}

function onImageClicked(url, title) {
    if (window.Android) Android.onImageClicked(url, title || "");
}

function onLinkClicked(url) {
    if (window.Android) Android.onLinkClicked(url);
}

// A link's onclick already hands its address to the app, so the page itself does not follow it.
document.addEventListener("click", function (event) {
    var element = event.target;
    while (element && element.tagName !== "A") element = element.parentElement;
    if (element) event.preventDefault();
}, false);
