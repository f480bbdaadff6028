// Script of the article page. The app calls these functions through
// webView.loadUrl("javascript:..."); the page reaches the app through window.Android.

// Foldable blocks carry the attribute shdd-block with their number; folded ones start hidden.
function blocks() {
    return document.querySelectorAll('[shdd-block]');
}

function setShown(block, shown) {
    block.style.display = shown ? '' : 'none';
}

function isShown(block) {
    return block.style.display != 'none';
}

// Without an index every foldable block is switched, else the block with that number.
function SwitchBlocks(index) {
    var all = blocks();
    for (var i = 0; i < all.length; i++) {
        if (index === undefined || all[i].getAttribute('shdd-block') == index) {
            setShown(all[i], !isShown(all[i]));
        }
    }
    Android.onSwitchStateChanged();
}

function ShowBlocks() {
    var all = blocks();
    for (var i = 0; i < all.length; i++) {
        setShown(all[i], true);
    }
}

function HideBlocks() {
    var all = blocks();
    for (var i = 0; i < all.length; i++) {
        setShown(all[i], false);
    }
}

// Answers the app with the state of one block: {"id": ..., "shown": true|false}.
function OnSwitchStateInfoRequested(id) {
    var block = document.querySelector('[shdd-block="' + id + '"]');
    Android.onSwitchBlockInfoReceived(JSON.stringify({id: id, shown: block != null && isShown(block)}));
}

function scrollToFirstHighLight() {
    var first = document.querySelector('[shdd-hl]');
    if (first != null) {
        first.scrollIntoView();
    }
}

// The state of a page input that records and plays back the reader's voice.
function setInputState(id, state) {
    var input = document.getElementById(id);
    if (input != null) {
        input.setAttribute('shdd-state', state);
    }
}

function onRecordClick(id) {
    setInputState(id, 'recording');
}

function onStopRecordClick(id) {
    setInputState(id, 'recorded');
}

function onPlayClick(id) {
    setInputState(id, 'playing');
}

function onStopPlayClick(id) {
    setInputState(id, 'recorded');
}

// Elements with shdd-onclick (such as the running-head arrows) run that script when tapped.
document.addEventListener('click', function (e) {
    for (var node = e.target; node != null && node.getAttribute; node = node.parentNode) {
        var script = node.getAttribute('shdd-onclick');
        if (script) {
            eval(script);
            return;
        }
    }
});

///// JS FROM SDC /////
